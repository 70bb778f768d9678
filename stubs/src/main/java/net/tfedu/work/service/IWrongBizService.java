/** Stand-in for the work platform's wrong-book business service. */
package net.tfedu.work.service;

import java.util.List;

import net.tfedu.work.form.wrong.WrongBizListForm;
import net.tfedu.wrong.dto.WrongBookDto;

public interface IWrongBizService {

    List<WrongBookDto> findWrongBook(WrongBizListForm form);
}
