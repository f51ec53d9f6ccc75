// Stand-in for Google Mobile Ads internals: marker of an SDK component.
package app.ads.model;

public interface AdComponent {
}
