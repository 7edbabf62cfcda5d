package app.extractor;

import b9.c_2;

import l9.m_2;

import timber.log.Timber;

/**
 * The downloader's answer when a download cannot be enqueued: logs it.
 */
public final class EnqueueErrorCallback implements m_2<c_2> {
    public static final EnqueueErrorCallback INSTANCE = new EnqueueErrorCallback();

    @Override
    public void call(c_2 error) {
        Timber.e("Enqueue failed: %s", error);
    }
}
