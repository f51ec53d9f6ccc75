// Stand-in for Google Mobile Ads: the mediation adapter creator.
package app.ads.model;

public final class jz {
}
