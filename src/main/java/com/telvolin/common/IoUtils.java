/*
 * Stream and reader copy helpers built on one loop. copyLarge moves data through a 4096-element
 * buffer until read returns -1 and counts what it moved, and the int-returning copy overloads wrap
 * it. The byte-to-char overloads wrap the stream in an InputStreamReader or OutputStreamWriter,
 * using the platform default charset when no encoding is given. None of these methods close the
 * streams passed in; closeQuietly does that.
 */
package com.telvolin.common;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * An iostream utilities
 */
public class IoUtils {
    /**
     * Returns the total as a long, so counts beyond the int range are kept; the output is neither
     * flushed nor closed here.
     */
    public static long copyLarge(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024 * 4];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    public static long copyLarge(Reader input, Writer output) throws IOException {
        char[] buffer = new char[1024 * 4];
        long count = 0;
        int n = 0;
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    /**
     * Null is ignored. Only IOException is caught, so other exceptions thrown by close still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    public static void closeQuietly(InputStream inputStream) {
        closeQuietly((Closeable) inputStream);
    }

    /**
     * Decodes with the platform default charset through copy(InputStream, Writer).
     */
    public static String readToString(InputStream input) throws IOException {
        StringWriter sw = new StringWriter();
        copy(input, sw);
        return sw.toString();
    }

    /**
     * Returns -1 when more than Integer.MAX_VALUE units were copied, for example 3,000,000,000
     * bytes, because the int cast would wrap. The data has still been copied in full.
     */
    public static int copy(InputStream input, OutputStream output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static int copy(Reader input, Writer output) throws IOException {
        long count = copyLarge(input, output);
        if (count > Integer.MAX_VALUE) {
            return -1;
        }
        return (int) count;
    }

    public static void copy(InputStream input, Writer output) throws IOException {
        InputStreamReader reader = new InputStreamReader(input);
        copy(reader, output);
    }

    /**
     * A null encoding falls back to the default-charset overload instead of failing.
     */
    public static void copy(InputStream input, Writer output, String encoding) throws IOException {
        if (encoding == null) {
            copy(input, output);
        } else {
            InputStreamReader reader = new InputStreamReader(input, encoding);
            copy(reader, output);
        }
    }

    public static void copy(Reader input, OutputStream output) throws IOException {
        OutputStreamWriter writer = new OutputStreamWriter(output);
        copy(input, writer);
        // OutputStreamWriter buffers, so flush here.
        writer.flush();
    }

    public static void copy(Reader input, OutputStream output, String encoding) throws IOException {
        if (encoding == null) {
            copy(input, output);
        } else {
            OutputStreamWriter writer = new OutputStreamWriter(output, encoding);
            copy(input, writer);
            // OutputStreamWriter buffers, so flush here.
            writer.flush();
        }
    }

}
