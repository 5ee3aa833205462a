package com.torteren.secondmoveliveproject.utils.download;

/** Told when a download starts and how far it is, in percent. */
public interface ProgressListener {
    void onStart();

    void progress(int progress);
}
