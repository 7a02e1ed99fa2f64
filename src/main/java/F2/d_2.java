package F2;

import androidx.databinding.DataBinderMapperImpl;

/** databinding.DataBinderRegistry under its shortened name: {@code a} is the one mapper. */
public final class d_2 {
    public static final DataBinderMapperImpl a = databinding.DataBinderRegistry.mapper;

    private d_2() {
    }
}
