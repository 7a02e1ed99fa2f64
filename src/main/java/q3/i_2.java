package q3;

import java.io.IOException;

/** media3's MediaCodecAdapter.Factory under its shrunk name: o creates and starts a codec. */
public interface i_2 {
    j_2 o(x.i0_2 configuration) throws IOException;
}
