/*
 * Media item identified by its path alone: equality and hash use only the path, so list lookups
 * match any instance with the same path. Selection is not stored here; it is read from
 * PickerHelper's selected list through that equality.
 */
package net.belsalio.xrcanteen.mediaPicker.entity;

import net.belsalio.xrcanteen.mediaPicker.utils.PickerHelper;

/**
 * 一张图片（或混在图片列表里的视频），以路径区分
 */
public class Photo {

    private int id;
    private String path;
    private boolean isVedio;
    private long duration;
    private int number;

    public Photo(String path, String id) {
        // Builds a non-video item with zero duration. A non-numeric id throws
        // NumberFormatException.
        this(Integer.parseInt(id), path, false, 0);
    }

    public Photo(int id, String path, boolean isVedio, long duration) {
        this.id = id;
        this.path = path;
        this.isVedio = isVedio;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public boolean isVedio() {
        return isVedio;
    }

    /**
     * 视频时长，毫秒
     */
    public int getVedioDuration() {
        return (int) duration;
    }

    /**
     * 选中状态跟随 PickerHelper 的已选列表
     */
    public boolean isSelected() {
        return PickerHelper.getInstance().getSelectedPhotos().contains(this);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Photo && path != null && path.equals(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
