/*
 * Value holder for a folder id, with equality and hashing based on that id alone.
 */
package ru.pelraro.serverapi;

/**
 * The folder a server command is made in.
 */
public class FolderState {
    private final long folderId;

    public FolderState(long folderId) {
        this.folderId = folderId;
    }

    public long getFolderId() {
        return folderId;
    }

    @Override
    public boolean equals(Object o) {
        // Two states are equal exactly when their ids match, so new FolderState(5) equals another
        // new FolderState(5). hashCode uses the same field, so the two stay consistent in maps.
        return this == o || (o instanceof FolderState && ((FolderState) o).folderId == folderId);
    }

    @Override
    public int hashCode() {
        return Long.hashCode(folderId);
    }
}
