package da;

/** Material's ViewUtils.RelativePadding under shrunk names: a start, b top, c end, d bottom. */
public class t_2 {
    public int a;
    public int b;
    public int c;
    public int d;

    public t_2(int start, int top, int end, int bottom) {
        a = start;
        b = top;
        c = end;
        d = bottom;
    }
}
