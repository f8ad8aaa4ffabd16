/*
 * Finds an image's orientation or type by asking each parser in list order and returning the first
 * definite answer. The stream methods mark the stream once and reset it after every parser, so
 * each parser reads the same bytes from the start. A stream without mark support is first wrapped
 * in a MarkableInputStream backed by the byte array pool. The buffer method rewinds the ByteBuffer
 * after each parser instead.
 */
package com.bumptech.glide.load;

import pool.ByteArrayPool;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import stream.MarkableInputStream;

/**
 * 方法：
 * getOrientation(...)    得到图片的方向
 * getImageType(...)    得到图片类型
 * getImageTypeFromBuffer(...)     从ByteBuffer得到图片类型
 * */
public final class ImageHeaderParserUtils {

    /**
     * Returns -1 for a null stream, for an empty parser list, or when every parser reports -1.
     */
    public static int getOrientation(ByteArrayPool byteArrayPool, InputStream is, List parsers) throws IOException {
        //is 为空，或者不支持markSupported
        if (is == null) {
            return -1;
        } else {
            if (!is.markSupported()) {
                is = new MarkableInputStream(is, byteArrayPool);
            }

            // Read limit of 5 MiB (5 × 1024 × 1024); under the InputStream contract, reset may
            // throw IOException if a parser reads past it.
            is.mark(5242880);
            int size = parsers.size();

            for(int i = 0; i < size; ++i) {
                ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

                int orientation;
                try {
                    //解析图片得到图片方向
                    orientation = parser.getOrientation(is, byteArrayPool);
                } finally {
                    // Reset runs in finally, so the stream goes back to the mark even when a
                    // parser throws; that exception still propagates and ends the loop.
                    is.reset();
                }

                // -1 means this parser could not tell, so the next one is tried.
                if (orientation != -1) {
                    return orientation;
                }
            }

            return -1;
        }
    }

    /**
     * Same loop as getOrientation, with UNKNOWN as the no-answer value in place of -1.
     */
    public static ImageHeaderParser.ImageType getImageType(ByteArrayPool byteArrayPool, InputStream is, List parsers) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if (!is.markSupported()) {
                is = new MarkableInputStream(is, byteArrayPool);
            }

            is.mark(5242880);
            int size = parsers.size();

            for(int i = 0; i < size; ++i) {
                ImageHeaderParser parser = (ImageHeaderParser)parsers.get(i);

                ImageHeaderParser.ImageType type;
                try {
                    //解析出图片类型
                    type = parser.getType(is);
                } finally {
                    is.reset();
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static ImageHeaderParser.ImageType getImageTypeFromBuffer(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int size = parsers.size();

            for(int i = 0; i < size; ++i) {
                ImageHeaderParser parser = parsers.get(i);

                ImageHeaderParser.ImageType type;
                try {
                    type = parser.getType(buffer);
                } finally {
                    // rewind sets the position to 0 and discards any mark, so the next parser
                    // reads from the buffer's start; the limit is unchanged.
                    buffer.rewind();
                }

                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            }

            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }
}
