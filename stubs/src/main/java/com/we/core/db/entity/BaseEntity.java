/** Stand-in for the platform's base entity: an auto-increment id tk.mybatis reads. */
package com.we.core.db.entity;

import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import java.io.Serializable;
import lombok.Data;

@Data
public class BaseEntity implements Serializable {

    /** Given ids are inserted as is; missing ones come from AUTO_INCREMENT. */
    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;
}
