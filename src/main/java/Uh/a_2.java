package Uh;

/** The STOMP client's subscription matcher: whether a MESSAGE frame belongs to a subscription. */
public interface a_2 {
    boolean f(Sh.e_2 subscription, Th.d_2 message);
}
