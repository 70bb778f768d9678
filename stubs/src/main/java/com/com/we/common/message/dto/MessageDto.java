/** Stand-in for the platform's message envelope sent over kafka: a type key and its content. */
package com.com.we.common.message.dto;

import lombok.Data;

@Data
public class MessageDto<T> {
    private String type;
    private T content;
}
