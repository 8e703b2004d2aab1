/*
 * Mutable album record holding Video items, compared and hashed by id only, so records with the
 * same id match in lookups. getVideos returns the live list, so additions through it and through
 * addVideo land in the same list.
 */
package net.belsalio.xrcanteen.mediaPicker.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个视频目录（MediaStore 的 bucket），以 id 区分
 */
public class VideoDirectory {

    private String id;
    private String name;
    private String coverPath;
    private long dateAdded;
    private boolean selected;
    private List<Video> videos = new ArrayList<>();

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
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

    public List<Video> getVideos() {
        return videos;
    }

    public void addVideo(Video video) {
        videos.add(video);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VideoDirectory && id != null && id.equals(((VideoDirectory) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
