/*
 * Orders photos newest first by each file's last-modified time on disk. A missing file reports 0
 * and so sorts after existing ones, and equal times compare as 0.
 */
package net.belsalio.xrcanteen.mediaPicker.utils;

import java.io.File;
import java.util.Comparator;

import net.belsalio.xrcanteen.mediaPicker.entity.Photo;

public class MediaSortComparator implements Comparator<Photo> {

    @Override
    public int compare(Photo photo1, Photo photo2) {
        File file1 = new File(photo1.getPath());
        File file2 = new File(photo2.getPath());
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        } else if (file1.lastModified() < file2.lastModified()) {
            return +1;
        } else {
            return 0;
        }
    }
}
