/*
 * Names the two kinds of upload; getType returns the lowercased constructor value, which here
 * equals each constant's name.
 */
package net.belsalio.xrcanteen.oss;

/**
 * @documentation: 资源类型枚举
 * @module OSS管理器
 */
public enum ResourceType {
    image("image"),
    video("video");
    private String type = "image";

    ResourceType(String value) {
        this.type = value.toLowerCase();
    }

    public String getType() {
        return this.type.toLowerCase();
    }
}
