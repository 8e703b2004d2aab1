/*
 * Video item identified by its path alone: equality and hash use only the path. Its selection is
 * read each time from VideoPickerHelper's selected list, whose contains check relies on that
 * equality.
 */
package net.belsalio.xrcanteen.mediaPicker.entity;

import net.belsalio.xrcanteen.mediaPicker.utils.VideoPickerHelper;

/**
 * 一个视频文件，以路径区分
 */
public class Video {

    private int id;
    private String path;
    private boolean isVedio;
    private long duration;
    private int number;

    public Video(int id, String path, boolean isVedio, long duration) {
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
     * 选中状态跟随 VideoPickerHelper 的已选列表
     */
    public boolean isSelected() {
        return VideoPickerHelper.getInstance().getSelectedVideos().contains(this);
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Video && path != null && path.equals(((Video) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.hashCode();
    }
}
