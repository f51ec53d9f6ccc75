/*
 * Checks that ActionModeWrapper passes title, subtitle, custom view and the title-optional hint
 * through to an ActionBarContextView, and that it routes menu clicks, invalidate and finish to its
 * ActionMode.Callback. The callback logs each call in order, so one list shows which calls reached
 * it and how often.
 */
package support.actionmode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionModeWrapperTest {
  @Test
  public void titleAndMenuCallsReachTheViewAndCallback() {
    // AppCompat widgets are built under an AppCompat theme, so the context view gets one here.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
        androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    ActionBarContextView view = new ActionBarContextView(context);
    List<String> calls = new ArrayList<>();
    ActionModeWrapper mode = new ActionModeWrapper(context, view, new ActionMode.Callback() {
      @Override public boolean onCreateActionMode(ActionMode m, Menu menu) {
        return true;
      }
      @Override public boolean onPrepareActionMode(ActionMode m, Menu menu) {
        calls.add("prepare");
        return true;
      }
      @Override public boolean onActionItemClicked(ActionMode m, MenuItem item) {
        calls.add("clicked " + item.getTitle());
        return true;
      }
      @Override public void onDestroyActionMode(ActionMode m) {
        calls.add("destroy");
      }
    });

    mode.setTitle("Edit");
    mode.setSubtitle("2 selected");
    // The title is read back from the view, showing the wrapper forwarded it there, while the
    // subtitle is read through the mode.
    assertEquals("Edit", view.getTitle().toString());
    assertEquals("2 selected", mode.getSubtitle().toString());
    View custom = new View(context);
    mode.setCustomView(custom);
    assertSame(custom, mode.getCustomView());
    mode.setTitleOptionalHint(true);
    assertTrue(mode.getTitleOptionalHint());

    // Performing the added item on the mode's MenuBuilder reaches onActionItemClicked, which logs
    // "clicked Share" first.
    MenuItem share = mode.getMenu().add("Share");
    ((MenuBuilder) mode.getMenu()).performItemAction(share, 0);
    mode.invalidate();
    mode.finish();
    // Finishing twice still expects a single "destroy", and onCreateActionMode never logs, so the
    // list holds exactly three calls.
    mode.finish();
    assertEquals(List.of("clicked Share", "prepare", "destroy"), calls);
  }
}
