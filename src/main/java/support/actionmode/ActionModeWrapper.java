/*
 * Implements an appcompat ActionMode whose title, subtitle, custom view and title-optional state
 * all live on an ActionBarContextView, while menu events go to an ActionMode.Callback. The
 * constructor builds a private MenuBuilder and registers itself as that menu's callback. As a
 * result, item selections reach onActionItemClicked, and menu mode changes re-run
 * onPrepareActionMode before opening the overflow. The finished flag makes finish notify
 * onDestroyActionMode a single time.
 */
package support.actionmode;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends ActionMode implements MenuBuilder.Callback {
    public Context context;
    public ActionBarContextView contextView;
    public boolean finished;
    /**
     * Held weakly, so getCustomView returns null if no view was set or the view has since been
     * collected.
     */
    public WeakReference<View> customView;
    public ActionMode.Callback callback;
    public MenuBuilder menu;

    public ActionModeWrapper(Context context, ActionBarContextView contextView, ActionMode.Callback callback) {
        this.context = context;
        this.contextView = contextView;
        this.callback = callback;
        MenuBuilder menuBuilder = new MenuBuilder(contextView.getContext());
        menuBuilder.setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        menu = menuBuilder;
        // Registering this instance is what routes the menu's item selections and mode changes
        // into onMenuItemSelected and onMenuModeChange below.
        menuBuilder.setCallback(this);
    }

    @Override
    public void setTitleOptionalHint(boolean titleOptional) {
        super.setTitleOptionalHint(titleOptional);
        contextView.setTitleOptional(titleOptional);
    }

    @Override
    public void finish() {
        // The flag is never reset, so repeated finish calls notify the callback only once and a
        // finished instance stays finished.
        if (!finished) {
            finished = true;
            callback.onDestroyActionMode(this);
        }

    }

    @Override
    public View getCustomView() {
        WeakReference<View> weakReference = customView;
        return weakReference != null ? weakReference.get() : null;
    }

    @Override
    public Menu getMenu() {
        return menu;
    }

    @Override
    public MenuInflater getMenuInflater() {
        // A new inflater is built on each call, using the context view's context, the same one the
        // menu was built with.
        return new SupportMenuInflater(contextView.getContext());
    }

    @Override
    public CharSequence getSubtitle() {
        return contextView.getSubtitle();
    }

    @Override
    public CharSequence getTitle() {
        return contextView.getTitle();
    }

    @Override
    public void invalidate() {
        // Refreshing means re-running the prepare callback on the same menu; nothing else is
        // redrawn here.
        callback.onPrepareActionMode(this, menu);
    }

    @Override
    public boolean isTitleOptional() {
        return contextView.isTitleOptional();
    }

    @Override
    public void setCustomView(View view) {
        contextView.setCustomView(view);
        customView = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public void setSubtitle(int resId) {
        // The resource id is resolved through the constructor's context, not the context view's.
        contextView.setSubtitle(context.getString(resId));
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        contextView.setSubtitle(subtitle);
    }

    @Override
    public void setTitle(int resId) {
        contextView.setTitle(context.getString(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        contextView.setTitle(title);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return callback.onActionItemClicked(this, item);
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // Preparing first lets the callback update items before the overflow is shown.
        invalidate();
        contextView.showOverflowMenu();
    }
}
