package e6;

import com.bumptech.glide.request.transition.Transition;

/** Glide's Transition with transition under its shrunk name e, taking the image view target a6.a_2. */
public interface a_2 extends Transition<Object> {
    boolean e(Object current, a6.a_2 adapter);

    @Override
    default boolean transition(Object current, Transition.ViewAdapter adapter) {
        return adapter instanceof a6.a_2 && e(current, (a6.a_2) adapter);
    }
}
