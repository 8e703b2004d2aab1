/*
 * Serializable holder for two lists of recruit requirements, age and hair, each with a plain
 * getter and setter and no checks.
 */
package net.belsalio.xrcanteen.app.trialer.bean;

import java.io.Serializable;
import java.util.List;

public class RecruitRequiredBean implements Serializable {

    private List<AgeRequiredBean> age;
    private List<HairRequiredBean> hair;

    public List<AgeRequiredBean> getAge() {
        return age;
    }

    public void setAge(List<AgeRequiredBean> age) {
        this.age = age;
    }

    public List<HairRequiredBean> getHair() {
        return hair;
    }

    public void setHair(List<HairRequiredBean> hair) {
        this.hair = hair;
    }


}
