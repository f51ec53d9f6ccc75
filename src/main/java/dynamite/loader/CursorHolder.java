/*
 * Mutable holder for one Cursor; neither constructor sets it, so cursor starts null.
 */
package dynamite.loader;

import android.database.Cursor;

import app.ads.model.ModuleContext;

public final class CursorHolder {
  public Cursor cursor;
  
  public CursorHolder() {
    //no-op
  }
  public CursorHolder(ModuleContext context) {
    //no-op
  }
}
