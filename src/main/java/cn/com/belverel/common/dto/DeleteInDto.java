/*
 * Input holding the ids of records to delete; Lombok generates the accessors.
 */
package cn.com.belverel.common.dto;

import lombok.Data;

@Data
public class DeleteInDto {
    private Long[] ids;
}
