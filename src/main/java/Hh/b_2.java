package Hh;

/** A marker interface of the platform helpers (no member of it is called). */
public interface b_2 {
}
