package app.video.media.engine;

import media.source.DataSource;

/**
 * Takes the errors met while a media source is opened or processed.
 */
public interface MediaErrorHandler {
    void onError(Exception e);

    /**
     * The error callback a source is given; its errors go to the owner.
     */
    class Callback implements DataSource.ErrorCallback {
        /**
         * Only the owner is stored. The callback keeps no error state of its own.
         */
        public final MediaErrorHandler owner;

        public Callback(MediaErrorHandler owner) {
            this.owner = owner;
        }
    }
}
