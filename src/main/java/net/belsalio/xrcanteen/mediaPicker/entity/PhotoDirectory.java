/*
 * Mutable album record with setters for its fields and a list of Photo items. It is compared and
 * hashed by id only, so two records with the same id match in lookups. getPhotos hands out the
 * live list itself, and getPhotoPaths builds a new list of paths in the same order.
 */
package net.belsalio.xrcanteen.mediaPicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个相册目录（MediaStore 的 bucket），以 id 区分
 */
public class PhotoDirectory {

    private String id;
    private String name;
    private String coverPath;
    private long dateAdded;
    private boolean selected;
    private List<Photo> photos = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void addPhoto(Photo photo) {
        photos.add(photo);
    }

    public void addPhoto(int id, String path) {
        // Shortcut that adds a non-video Photo with zero duration.
        photos.add(new Photo(id, path, false, 0));
    }

    public List<String> getPhotoPaths() {
        List<String> paths = new ArrayList<>(photos.size());
        for (Photo photo : photos) {
            paths.add(photo.getPath());
        }
        return paths;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoDirectory && id != null && id.equals(((PhotoDirectory) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
