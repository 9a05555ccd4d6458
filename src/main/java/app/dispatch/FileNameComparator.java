/*
 * Orders zr values through bf1.a for type 0. For any other type, it orders files by the first
 * FileNames.prefixLength characters of their names.
 */
package app.dispatch;

import java.io.File;
import java.util.Comparator;

import app.files.FileNames;

import yads.bf1;
import yads.zr;

public final class FileNameComparator implements Comparator
{
    public final int type;

    public FileNameComparator(int type)
    {
        this.type = type;
    }

    @Override
    public final int compare(Object arg0, Object arg1)
    {
        switch (type)
        {
            case 0:
                return bf1.a((zr) arg0, (zr) arg1);
            default:
                File file1 = (File) arg0;
                File file2 = (File) arg1;
                String name1 = file1.getName();
                int endIndex = FileNames.prefixLength;
                // Only the prefix counts, so two names that share it compare as equal. A name
                // shorter than the prefix makes substring throw.
                return name1.substring(0, endIndex).compareTo(file2.getName().substring(0, endIndex));
        }
    }
}
