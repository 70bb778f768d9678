/** Stand-in for the platform's wrong-book query form: a create-time window [beginTime, endTime). */
package net.tfedu.work.form.wrong;

import lombok.Data;

@Data
public class WrongBizListForm {
    private String beginTime;
    private String endTime;
}
