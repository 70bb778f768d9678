/** Stand-in for the platform's task message content: the id of the released source. */
package com.we.base.message.dto;

import lombok.Data;

@Data
public class WisdomMessageDto {
    private Long sourceId;
}
