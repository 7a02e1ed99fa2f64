package fd;

/** RxJava's Consumer under its shrunk name. */
public interface c_2 {
    void accept(Object o) throws Exception;
}
