package storage;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file cache keyed by string: get gives the file for a key, write stores a stream under it.
 */
public interface Cache {
    File get(String data);

    boolean write(String data, InputStream inputStream, IoUtils.CopyListener listener) throws IOException;
}
