package records;

import org.minidns.record.Data;

/**
 * The data of one DNS record (a MiniDNS {@code Data}), shown through toString.
 */
public abstract class RecordData {
    public Data data;

    public static <D extends RecordData> D of(Class<D> type, Data data) {
        try {
            D record = type.getDeclaredConstructor().newInstance();
            record.data = data;
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName(), e);
        }
    }

    @Override
    public String toString() {
        return data.toString();
    }
}
