/*
 * Lets several watchers of the same path share one FileObserver, tracked in a static map from File
 * to the set of its watchers. startWatching reuses the observer of a watcher already registered
 * for the file, or creates and starts a new one, then joins the set. The observer forwards MODIFY,
 * MOVED_TO and CREATE events to each watcher in the set whose mask matches. stopWatching leaves
 * the set and stops the shared observer only once the set is empty. Every map and set access
 * happens while holding the map's lock.
 */
package app.storage;

import android.os.FileObserver;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class FileWatcher {
    public final static HashMap<File, Set<FileWatcher>> watchersByFile = new HashMap<File, Set<FileWatcher>>();

    public FileObserver observer;
    public final File file;
    public final int eventMask;

    public abstract void onFileEvent(int event, String path);

    public FileWatcher(String path) {
        file = new File(path);
        // ALL_EVENTS makes the mask test in onEvent pass for each forwarded event type.
        eventMask = FileObserver.ALL_EVENTS;
    }

    public void startWatching() {
        synchronized(watchersByFile) {
            if(!watchersByFile.containsKey(file))
                watchersByFile.put(file, new HashSet<FileWatcher>());

            final Set<FileWatcher> watchers = watchersByFile.get(file);
            this.observer = (watchers.size() > 0)
                    ? watchers.iterator().next().observer
                    : new FileObserver(file.getPath()) {
                @Override
                public void onEvent(int event, String path) {
                    switch(event) {
                        case FileObserver.MODIFY:
                        case FileObserver.MOVED_TO:
                        case FileObserver.CREATE:
                            // Held as in startWatching and stopWatching, which change the set.
                            synchronized(watchersByFile) {
                                for(FileWatcher w : watchers) {
                                    if ((w.eventMask & event) != 0) {
                                        w.onFileEvent(event, path);
                                    }
                                }
                            }
                            break;
                    }
                }
            };
            observer.startWatching();
            watchers.add(this);
        }
    }

    public void stopWatching() {
        synchronized (watchersByFile) {
            Set<FileWatcher> watchers = watchersByFile.get(file);
            // Returning early makes a repeated call, or one made before startWatching, do nothing.
            if(watchers == null || observer == null) {
                return;
            }
            // TODO: Does this guarantee that stopWatching will be called on GC?? After all, the map has a ref.
            watchers.remove(this);
            if(watchers.size() == 0) {
                observer.stopWatching();
            }
            observer = null;
        }
    }

    @Override
    public void finalize() {
        stopWatching();
    }
}
