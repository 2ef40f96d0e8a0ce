/*
 * Turns Java values into self-describing byte sequences and back. Each encode method builds a
 * fresh Writer, appends through the recursive writeValue, and finishes with toBuffer. Each decode
 * method sets native byte order on the given buffer and reads from its current position through
 * the recursive readValue, advancing that position. Lists and maps recurse into their elements, so
 * nesting has no fixed depth. Ints, longs and lengths use native byte order on both sides, which
 * is what lets a buffer from one method be read by its counterpart.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Encodes values, method calls and their results to ByteBuffers and back. A value is a type byte
 * then its content: null, true, false, Integer, Long, Double, String, byte[], List (as ArrayList)
 * and Map (as HashMap); sizes are ints. A method call is its name then its arguments. A result
 * envelope is 0 then the value, or 1 then the error's code, message and details.
 */
public final class StandardCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    /**
     * Type bytes written before each value; readValue switches on the same constants, so a change
     * must be made on both sides. Booleans carry no content beyond their type byte.
     */
    private static final byte NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, DOUBLE = 6,
            STRING = 7, BYTES = 8, LIST = 12, MAP = 13;

    public ByteBuffer encodeMessage(Object value) {
        Writer writer = new Writer();
        writeValue(writer, value);
        return writer.toBuffer();
    }

    public Object decodeMessage(ByteBuffer message) {
        // A null reply, as MessageDispatcher gives for an unhandled channel, decodes to null here
        // instead of failing on order().
        if (message == null) {
            return null;
        }
        message.order(ByteOrder.nativeOrder());
        return readValue(message);
    }

    public ByteBuffer encodeMethodCall(MethodInvocation call) {
        Writer writer = new Writer();
        writeValue(writer, call.method);
        writeValue(writer, call.arguments);
        return writer.toBuffer();
    }

    public MethodInvocation decodeMethodCall(ByteBuffer message) {
        message.order(ByteOrder.nativeOrder());
        Object method = readValue(message);
        // The name must decode as a String; anything else, including null, throws before the
        // arguments are read.
        if (!(method instanceof String)) {
            throw new IllegalArgumentException("Method call corrupted");
        }
        return new MethodInvocation((String) method, readValue(message));
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        Writer writer = new Writer();
        // The status is a bare byte, not a typed value, so decodeEnvelope reads it with get()
        // rather than readValue.
        writer.write(0);
        writeValue(writer, result);
        return writer.toBuffer();
    }

    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        Writer writer = new Writer();
        writer.write(1);
        writeValue(writer, code);
        writeValue(writer, message);
        writeValue(writer, details);
        return writer.toBuffer();
    }

    /**
     * Gives the result of a success envelope; an error envelope throws IllegalStateException
     * holding "code: message".
     */
    public Object decodeEnvelope(ByteBuffer envelope) {
        envelope.order(ByteOrder.nativeOrder());
        // Any nonzero status byte is taken as an error. Only code and message are read and details
        // stay unread; code "E1" with message "bad" gives "E1: bad".
        if (envelope.get() == 0) {
            return readValue(envelope);
        }
        Object code = readValue(envelope);
        throw new IllegalStateException(code + ": " + readValue(envelope));
    }

    private void writeValue(Writer writer, Object value) {
        if (value == null) {
            writer.write(NULL);
        } else if (value instanceof Boolean) {
            writer.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Integer) {
            writer.write(INT);
            writer.writeInt((Integer) value);
        } else if (value instanceof Long) {
            writer.write(LONG);
            writer.writeLong((Long) value);
        } else if (value instanceof Double) {
            writer.write(DOUBLE);
            // Doubles travel as their raw bits in 8 bytes, so NaN stays NaN and -0.0 stays -0.0
            // after a round trip.
            writer.writeLong(Double.doubleToLongBits((Double) value));
        } else if (value instanceof String) {
            writer.write(STRING);
            // The length counts UTF-8 bytes, not chars: "hé" is type 7, then 3 as an int, then 3
            // bytes, 8 bytes in all.
            writer.writeBytes(((String) value).getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            writer.write(BYTES);
            writer.writeBytes((byte[]) value);
        } else if (value instanceof List) {
            List list = (List) value;
            writer.write(LIST);
            writer.writeInt(list.size());
            for (Object item : list) {
                writeValue(writer, item);
            }
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            writer.write(MAP);
            writer.writeInt(map.size());
            // Entries go in the map's own iteration order, each key immediately followed by its
            // value.
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                writeValue(writer, entry.getKey());
                writeValue(writer, entry.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private Object readValue(ByteBuffer buffer) {
        byte type = buffer.get();
        switch (type) {
            case NULL:
                return null;
            case TRUE:
                return Boolean.TRUE;
            case FALSE:
                return Boolean.FALSE;
            case INT:
                return buffer.getInt();
            case LONG:
                return buffer.getLong();
            case DOUBLE:
                return Double.longBitsToDouble(buffer.getLong());
            case STRING:
                return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTES:
                return readBytes(buffer);
            case LIST: {
                int size = buffer.getInt();
                // Preallocates from the declared size; a negative size throws
                // IllegalArgumentException from the ArrayList constructor.
                List list = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    list.add(readValue(buffer));
                }
                return list;
            }
            case MAP: {
                int size = buffer.getInt();
                Map map = new HashMap();
                for (int i = 0; i < size; i++) {
                    // Java evaluates arguments left to right, so the key is read before its value;
                    // a repeated key keeps its last value in the HashMap.
                    map.put(readValue(buffer), readValue(buffer));
                }
                return map;
            }
            default:
                // Unknown type bytes, such as 5, which no constant uses, end decoding here.
                throw new IllegalArgumentException("Message corrupted: type " + type);
        }
    }

    private static byte[] readBytes(ByteBuffer buffer) {
        // Reads an int length, then that many bytes; a negative length throws
        // NegativeArraySizeException, and too few remaining bytes throw BufferUnderflowException.
        byte[] bytes = new byte[buffer.getInt()];
        buffer.get(bytes);
        return bytes;
    }

    /**
     * Collects the encoded bytes in native order and hands them out as a direct buffer.
     */
    private static final class Writer {
        /**
         * Reused 8-byte staging buffer whose backing array receives each int or long in native
         * order; clear() resets the position so each write starts at index 0.
         */
        private final ByteBuffer scratch = ByteBuffer.allocate(8).order(ByteOrder.nativeOrder());
        private final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

        void write(int b) {
            // ByteArrayOutputStream keeps only the low 8 bits of b.
            out.write(b);
        }

        void writeInt(int value) {
            // Copies only the first 4 bytes: writeInt(1) yields 01 00 00 00 on a little-endian
            // machine and 00 00 00 01 on big-endian.
            out.write(scratch.clear().putInt(value).array(), 0, 4);
        }

        void writeLong(long value) {
            out.write(scratch.clear().putLong(value).array(), 0, 8);
        }

        void writeBytes(byte[] bytes) {
            writeInt(bytes.length);
            out.write(bytes, 0, bytes.length);
        }

        ByteBuffer toBuffer() {
            byte[] bytes = out.toByteArray();
            ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length).order(ByteOrder.nativeOrder());
            // flip() sets the limit to the written length and the position to 0, so the buffer is
            // ready for reading without further calls.
            buffer.put(bytes).flip();
            return buffer;
        }
    }
}
