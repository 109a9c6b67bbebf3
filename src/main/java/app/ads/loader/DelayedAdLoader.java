package app.ads.loader;

/**
 * Runs after a failed native ad load and stops the shimmer of the listener's view.
 */
public final class DelayedAdLoader implements Runnable {
    public final NativeAdFailedListener loader;

    public DelayedAdLoader(NativeAdFailedListener loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.view.shimmerLayout.stopShimmer();
    }
}
