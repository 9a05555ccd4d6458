// Stand-in for Guava's MoreObjects.ToStringHelper (its value list is private in the served Guava): builds "Name{value, key=value}".
package textutil;

public final class ObjectDescriber {
    public final String className;
    public final ValueEntry head = new ValueEntry();
    public ValueEntry tail = head;

    public ObjectDescriber(String className) {
        this.className = className;
    }

    public static final class ValueEntry {
        public String name;
        public Object value;
        public ValueEntry next;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (ValueEntry entry = head.next; entry != null; entry = entry.next) {
            builder.append(separator);
            separator = ", ";
            if (entry.name != null) {
                builder.append(entry.name).append('=');
            }
            // Array values print as identity strings here, unlike Guava, which prints their
            // contents.
            builder.append(entry.value);
        }
        return builder.append('}').toString();
    }
}
