/*
 * File system backend on java.nio that reads file metadata without following links and moves files
 * atomically. Each FileRef's bytes are decoded as UTF-8 into a Path. stat maps an entry it cannot
 * read, for example a missing one, to null rather than an exception. Otherwise it builds
 * FileAttributes from the kind flags, symlink target, size and three timestamps.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileTime;

public final class NioSystemFileSystem extends BaseFileSystem {
    /**
     * Treats a zero epoch value as unknown: a FileTime of 0 ms gives null, while 1500 ms gives
     * 1500.
     */
    public static Long toEpochMillisOrNull(FileTime time) {
        long millis = time.toMillis();
        Long value = Long.valueOf(millis);
        return millis != 0 ? value : null;
    }

    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }

    @Override // unnamed.BaseFileSystem
    public final FileAttributes stat(FileRef fileRef) throws IOException {
        // A null ref fails here with NullPointerException, before any path work starts.
        fileRef.getClass();
        Path path = Paths.get(fileRef.bytes.utf8(), new String[0]);
        path.getClass();
        BasicFileAttributes attributes;
        try {
            // NOFOLLOW_LINKS reports on the link itself, so isSymbolicLink can be true and the
            // target is read separately below.
            attributes = Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
        } catch (FileSystemException unused) {
            return null;
        }
        Path linkPath;
        if (attributes.isSymbolicLink()) {
            // This read is outside the try, so a failure here propagates as an IOException instead
            // of a null result.
            linkPath = Files.readSymbolicLink(path);
        } else {
            linkPath = null;
        }
        boolean isRegularFile = attributes.isRegularFile();
        boolean isDirectory = attributes.isDirectory();
        FileRef symlinkTarget;
        if (linkPath != null) {
            String separator = FileRef.SEPARATOR;
            symlinkTarget = DecodeException.parseDocument(linkPath.toString(), false);
        } else {
            symlinkTarget = null;
        }
        Long size = attributes.size();
        FileTime creationTime = attributes.creationTime();
        Long createdAt = creationTime != null ? toEpochMillisOrNull(creationTime) : null;
        FileTime lastModifiedTime = attributes.lastModifiedTime();
        Long modifiedAt = lastModifiedTime != null ? toEpochMillisOrNull(lastModifiedTime) : null;
        FileTime lastAccessTime = attributes.lastAccessTime();
        Long accessedAt = lastAccessTime != null ? toEpochMillisOrNull(lastAccessTime) : null;
        return new FileAttributes(isRegularFile, isDirectory, symlinkTarget, size, createdAt, modifiedAt, accessedAt);
    }

    @Override // unnamed.BaseFileSystem
    public final void move(FileRef src, FileRef dst) throws IOException {
        dst.getClass();
        try {
            Path path = Paths.get(src.bytes.utf8(), new String[0]);
            path.getClass();
            Path path2 = Paths.get(dst.bytes.utf8(), new String[0]);
            path2.getClass();
            // REPLACE_EXISTING lets the atomic move overwrite an existing destination. A missing
            // source is rethrown as FileNotFoundException. An UnsupportedOperationException is
            // routed to IoErrors.fail with an atomic-move message.
            Files.move(path, path2, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (NoSuchFileException e) {
            throw new FileNotFoundException(e.getMessage());
        } catch (UnsupportedOperationException unused) {
            IoErrors.fail("atomic move not supported");
        }
    }
}
