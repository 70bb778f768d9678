/*
 * Holds two school-id settings, each read from a property placeholder or, if that is absent, from
 * the configProperties entry.
 */
package com.we.base.config;

import lombok.Data;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Data
@Component("nationSchoolConfig")
public class NationSchoolConfig {

    @Value("${frontSchoolIds:#{configProperties['frontSchoolIds']}}")
    private String frontSchoolIds;
    @Value("${exceptSchoolIds:#{configProperties['exceptSchoolIds']}}")
    private String exceptSchoolIds;

}
