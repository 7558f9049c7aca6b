package common.android.utils.interfaces;

import com.velmeren.shared.app.ui.drawer.IDrawer;

/**
 * Implemented by activities that show a drawer (toolbar, menu and navigation bar).
 */
public interface IDrawerProvider {
    IDrawer getDrawer();
}
