package app.enqueue;

import b9.b_2;

import l9.m_2;

import timber.log.Timber;

/**
 * The downloader's answer when a download is enqueued: logs it.
 */
public final class EnqueueCallback implements m_2<b_2> {
    public static final EnqueueCallback INSTANCE = new EnqueueCallback();

    @Override
    public void call(b_2 download) {
        Timber.d("Enqueued %s", download.file);
    }
}
