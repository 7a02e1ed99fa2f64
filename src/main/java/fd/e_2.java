package fd;

/** RxJava's Function under its shrunk name (its apply renamed apply_2). */
public interface e_2 {
    Object apply_2(Object p0) throws Exception;
}
