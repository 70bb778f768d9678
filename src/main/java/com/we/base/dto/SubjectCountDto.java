/*
 * Pairs a subject's id and name with a count. The two-argument constructor copies the id and name
 * from a SubjectDto.
 */
package com.we.base.dto;

import com.we.base.subject.dto.SubjectDto;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 学科及其数量
 */
@Data
@NoArgsConstructor
public class SubjectCountDto {

    private Long id;
    private String name;
    private int count;

    public SubjectCountDto(SubjectDto subjectDto, int count) {
        this.id = subjectDto.getId();
        this.name = subjectDto.getName();
        this.count = count;
    }
}
