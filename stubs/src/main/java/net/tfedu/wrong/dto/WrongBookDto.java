/** Stand-in for the platform's wrong-book DTO: a row of wrong_book. */
package net.tfedu.wrong.dto;

import lombok.Data;

@Data
public class WrongBookDto {
    private Long id;
    private Long createrId;
    private Long classId;
    private Long subjectId;
    private Long questionId;
    private Integer moduleType;
    private Integer objectType;
    // "yyyy-MM-dd HH:mm:ss"
    private String createTime;
}
