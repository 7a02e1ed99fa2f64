package fd;

/** RxJava's Predicate under its shrunk name. */
public interface f_2 {
    boolean test(Object p0) throws Exception;
}
