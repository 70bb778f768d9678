/** Stand-in for the platform's matching answer DTO, filled by the module's mapper SQL. */
package net.tfedu.business.matching.dto;

import lombok.Data;

@Data
public class AnswerDto {
    private Long id;
    private Long workId;
    private Long userId;
    private double gainScore;
    private int usedTime;
}
