package android.support.v7.media;

/** Stand-in for mediarouter-v7's MediaRouter, which no registry serves: only its RouteInfo, a route found by discovery. */
public final class MediaRouter {

    /**
     * Empty, unlike the library's RouteInfo with route details.
     */
    public static final class RouteInfo {
    }
}
