/*
 * Entry for one picture or video, or, when isadd is set, a placeholder slot whose id, path and
 * name are empty. Equality and hashing both go by path and ignore case, so hash-based collections
 * treat paths that differ only in letter case as the same item.
 */
package net.belsalio.xrcanteen.bean;

import java.io.Serializable;

/** 对应一张图片或者视频 */
public class ImageItem implements Serializable {
	public String id;
	public String path;
	public String name;
	public boolean isadd;
    public boolean isVideo;
	
	
	public ImageItem(boolean add){
		this.isadd=true;
		this.path="";
		this.name="";
		this.id="";
	}
	public ImageItem(String path, String name){
		this.id="";
		this.isadd=false;
		this.path=path;
		this.name=name;
        this.isVideo = false;
	}
    /**
     * Placeholder whose two flags are both chosen by the caller; id, path and name start empty.
     */
    public ImageItem(boolean isadd, boolean isVideo){
        this.isadd=isadd;
        this.path="";
        this.name="";
        this.id="";
        this.isVideo = isVideo;
    }

    /**
     *
     * @param id
     * @param path
     * @param name
     * @param isVideo isVideo为true，则表示视频
     */
    public ImageItem(String id, String path, String name, boolean isVideo){
        this.id=id;
        this.isadd=false;
        this.path=path;
        this.name=name;
        this.isVideo = isVideo;
    }
	public ImageItem(String id,String path, String name){
		this.id=id;
		this.isadd=false;
		this.path=path;
		this.name=name;
        this.isVideo = false;
	}
	
	

	/**
	 * 按路径（忽略大小写）比较
	 */
	@Override
	public boolean equals(Object o) {
		// If the argument is not an ImageItem, the cast throws, the stack trace is printed, and
		// Object identity decides the result, which is then false.
		try{
			ImageItem other = (ImageItem) o;
			return this.path.equalsIgnoreCase(other.path);
		}catch (ClassCastException e){
			e.printStackTrace();
		}
		return super.equals(o);
	}

	/**
	 * 与equals一致：按路径（忽略大小写）计算
	 */
	@Override
	public int hashCode() {
		if (path == null) {
			return 0;
		}
		int h = 0;
		for (int i = 0; i < path.length(); i++) {
			// Passing each char through upper and then lower case mirrors equalsIgnoreCase, so
			// "A.jpg" and "a.jpg" hash alike; for example, "Ab" gives 31*97+98 = 3105.
			h = 31 * h + Character.toLowerCase(Character.toUpperCase(path.charAt(i)));
		}
		return h;
	}

	
	public boolean isIsadd() {
		return isadd;
	}
	public void setIsadd(boolean isadd) {
		this.isadd = isadd;
	}
	
}
