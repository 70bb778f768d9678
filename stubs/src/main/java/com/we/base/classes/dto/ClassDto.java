/** Stand-in for the platform's class DTO: a row of base_class. */
package com.we.base.classes.dto;

import lombok.Data;

@Data
public class ClassDto {
    private Long id;
    private String name;
    private String grades;
    private Long organizationId;
    private Long termId;
    private Long subjectId;
    private int productType;
}
