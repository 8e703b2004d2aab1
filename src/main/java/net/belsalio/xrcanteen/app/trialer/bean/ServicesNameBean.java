/*
 * Write-only pair of id and name; both stay null until their setters are called.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

/**
 * 招募的服务项目，以 JSON 提交
 */
public class ServicesNameBean {
    private String id;
    private String name;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
