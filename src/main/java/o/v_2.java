package o;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

/** AppCompat's MenuPresenter.Callback with its methods under shrunk names: c onCloseMenu, r onOpenSubMenu. */
@SuppressWarnings("RestrictedApi")
public interface v_2 extends MenuPresenter.Callback {
    void c(MenuBuilder menu, boolean allMenusAreClosing);

    boolean r(MenuBuilder subMenu);

    @Override
    default void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {
        c(menu, allMenusAreClosing);
    }

    @Override
    default boolean onOpenSubMenu(MenuBuilder subMenu) {
        return r(subMenu);
    }
}
