package app.gallery;

import app.model.StatusItem;

import java.util.Comparator;

public class DateComparator implements Comparator {
     public DateComparator(GalleryFragment fragment) {
     }

     @Override
     public int compare(Object o1, Object o2) {
          // Newest first: compares the lastModified text in modifiedTime, o2 against o1.
          return ((StatusItem) o2).modifiedTime.compareTo(((StatusItem) o1).modifiedTime);
     }
}
