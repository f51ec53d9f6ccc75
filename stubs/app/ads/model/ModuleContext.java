// Stands in for the Play-services dynamite module-load state (not served); nothing is read from it.
package app.ads.model;

public final class ModuleContext {
}
