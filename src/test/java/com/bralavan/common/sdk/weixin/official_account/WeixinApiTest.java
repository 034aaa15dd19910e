/*
 * Checks the official-account request classes against a mock server. Each exchange queues a canned
 * JSON or binary reply, runs one request, and asserts both the parsed response and what was sent:
 * HTTP method, path, query parameters, and JSON or multipart body. Tests are grouped by area:
 * menus, users, groups, media, customer-service accounts, messages, QR codes and tickets. The
 * server, client and the call, body and expect helpers come from WeixinServerTestSupport; every
 * call is followed by expect for that same request, so requests are checked in sending order.
 * Canned replies are single-quoted JSON, which the response parsing accepts.
 */
package com.bralavan.common.sdk.weixin.official_account;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import com.alibaba.fastjson.JSONObject;
import com.bralavan.common.sdk.support.util.FileItem;
import com.bralavan.common.sdk.weixin.official_account.enums.MediaType;
import com.bralavan.common.sdk.weixin.official_account.enums.MenuBtnType;
import com.bralavan.common.sdk.weixin.official_account.param.customservice.KfAccountParam;
import com.bralavan.common.sdk.weixin.official_account.param.material.MaterialArticleParam;
import com.bralavan.common.sdk.weixin.official_account.param.material.MaterialNewsParam;
import com.bralavan.common.sdk.weixin.official_account.param.menu.ButtonParam;
import com.bralavan.common.sdk.weixin.official_account.param.menu.MenuParam;
import com.bralavan.common.sdk.weixin.official_account.param.menu.conditional.ConditionalMenuParam;
import com.bralavan.common.sdk.weixin.official_account.param.menu.conditional.MatchRuleParam;
import com.bralavan.common.sdk.weixin.official_account.param.message.*;
import com.bralavan.common.sdk.weixin.official_account.param.template.TemplateDataMap_TM00980;
import com.bralavan.common.sdk.weixin.official_account.param.template.TemplateMessageSendParam;
import com.bralavan.common.sdk.weixin.official_account.param.template.data.MessageData;
import com.bralavan.common.sdk.weixin.official_account.param.user.GetUserInfoParam;
import com.bralavan.common.sdk.weixin.official_account.param.user.group.UserGroupParam;
import com.bralavan.common.sdk.weixin.official_account.request.customservice.*;
import com.bralavan.common.sdk.weixin.official_account.request.material.*;
import com.bralavan.common.sdk.weixin.official_account.request.media.*;
import com.bralavan.common.sdk.weixin.official_account.request.menu.*;
import com.bralavan.common.sdk.weixin.official_account.request.menu.conditional.*;
import com.bralavan.common.sdk.weixin.official_account.request.message.*;
import com.bralavan.common.sdk.weixin.official_account.request.qrcode.*;
import com.bralavan.common.sdk.weixin.official_account.request.shorturl.ShortUrlRequest;
import com.bralavan.common.sdk.weixin.official_account.request.template.TemplateMessageSendRequest;
import com.bralavan.common.sdk.weixin.official_account.request.ticket.GetJsApiTicketRequest;
import com.bralavan.common.sdk.weixin.official_account.request.user.*;
import com.bralavan.common.sdk.weixin.official_account.request.user.group.*;
import com.bralavan.common.sdk.weixin.official_account.response.WeixinStreamResponse;
import com.bralavan.common.sdk.weixin.official_account.response.material.*;
import com.bralavan.common.sdk.weixin.official_account.response.menu.GetCurrentSelfMenuInfoResponse;
import com.bralavan.common.sdk.weixin.official_account.response.menu.MenuGetResponse;
import com.bralavan.common.sdk.weixin.official_account.response.message.GetCurrentAutoreplyInfoResponse;
import com.bralavan.common.sdk.weixin.official_account.response.user.GetUserOpenidListResponse;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class WeixinApiTest extends WeixinServerTestSupport {

    /**
     * Canned success reply; its errcode 0 is what makes isRequestSuccess true in the menu test.
     */
    private static final String OK = "{'errcode':0,'errmsg':'ok'}";

    /**
     * Builds a menu button: a view button gets keyOrUrl as its url, and any other type gets it as
     * its key; for example, click with V1001_TODAY sets key V1001_TODAY and leaves url unset.
     */
    private static ButtonParam button(boolean root, String name, MenuBtnType type, String keyOrUrl) {
        // root is passed straight to ButtonParam's constructor; top-level buttons use true and the
        // nested one false.
        ButtonParam button = new ButtonParam(root);
        button.setName(name);
        button.setType(type);
        if (type == MenuBtnType.view) {
            button.setUrl(keyOrUrl);
        } else {
            button.setKey(keyOrUrl);
        }
        return button;
    }

    /**
     * Queues a binary reply whose Content-Disposition filename, pic.jpg, is what stream responses
     * report through getFilename.
     */
    private void bytes(String contentType, byte[] data) {
        server.enqueue(new MockResponse().setHeader("Content-Type", contentType)
                .setHeader("Content-Disposition", "attachment; filename=\"pic.jpg\"").setBody(new Buffer().write(data)));
    }

    @Test
    public void menus() throws Exception {
        MenuParam menu = new MenuParam();
        // The parent has a name and a sub_button list but no type, key or url.
        ButtonParam parent = new ButtonParam(true);
        parent.setName("更多");
        parent.setSub_button(Arrays.asList(button(false, "官网", MenuBtnType.view, "http://example.com")));
        // Top-level order is kept: index 0 is the click button and index 1 the parent, which the
        // body assertions below rely on.
        menu.setButton(Arrays.asList(button(true, "今日", MenuBtnType.click, "V1001_TODAY"), parent));
        MenuCreateRequest create = new MenuCreateRequest();
        create.setParam(menu);
        assertTrue(call(create, OK).isRequestSuccess());
        // MenuBtnType.click goes out as the string click.
        JSONObject body = body(expect("POST", "/cgi-bin/menu/create"));
        assertEquals("click", body.getJSONArray("button").getJSONObject(0).getString("type"));
        assertEquals("V1001_TODAY", body.getJSONArray("button").getJSONObject(0).getString("key"));
        assertEquals("http://example.com", body.getJSONArray("button").getJSONObject(1).getJSONArray("sub_button").getJSONObject(0).getString("url"));

        // The reply carries both the default menu and a conditionalmenu list; the response exposes
        // the list through getConditionalMenus.
        MenuGetResponse got = call(new MenuGetRequest(), "{'menu':{'button':[{'type':'click','name':'今日','key':'K','sub_button':[]}],'menuid':208396938},"
                + "'conditionalmenu':[{'button':[{'type':'view','name':'官网','url':'http://e.com','sub_button':[]}],'matchrule':{'group_id':'2','sex':'1','country':'中国'},'menuid':208396993}]}");
        expect("GET", "/cgi-bin/menu/get");
        // menuid 208396938 is read as a Long.
        assertEquals(Long.valueOf(208396938), got.getMenu().getMenuid());
        assertEquals("K", got.getMenu().getButton().get(0).getKey());
        // The match rule's sex stays the string 1 rather than becoming a number.
        assertEquals("1", got.getConditionalMenus().get(0).getMatchrule().getSex());
        assertEquals("http://e.com", got.getConditionalMenus().get(0).getButton().get(0).getUrl());

        // Delete is a bare GET with no body, so only the path is checked.
        call(new MenuDeleteRequest(), OK);
        expect("GET", "/cgi-bin/menu/delete");

        ConditionalMenuParam conditional = new ConditionalMenuParam();
        conditional.setButton(Arrays.asList(button(true, "今日", MenuBtnType.click, "K")));
        MatchRuleParam rule = new MatchRuleParam();
        rule.setCountry("中国");
        rule.setProvince("广东");
        conditional.setMatchrule(rule);
        // The reply's menuid 208379533 is the id later passed to delete.
        ConditionalMenuAddRequest add = new ConditionalMenuAddRequest();
        add.setParam(conditional);
        assertEquals(Long.valueOf(208379533), call(add, "{'menuid':208379533}").getMenuid());
        // The province set on MatchRuleParam appears inside the body's matchrule object.
        assertEquals("广东", body(expect("POST", "/cgi-bin/menu/addconditional")).getJSONObject("matchrule").getString("province"));

        ConditionalMenuDeleteRequest delete = new ConditionalMenuDeleteRequest();
        // setMenuid takes a long, which is sent as the body's menuid field.
        delete.setMenuid(208379533L);
        call(delete, OK);
        assertEquals(208379533L, body(expect("POST", "/cgi-bin/menu/delconditional")).getLongValue("menuid"));

        ConditionalMenuTestRequest tryMatch = new ConditionalMenuTestRequest();
        // user_id goes in the trymatch body, and the reply has the same button shape as a menu.
        tryMatch.setUser_id("weixin");
        assertEquals("K", call(tryMatch, "{'button':[{'type':'click','name':'今日','key':'K','sub_button':[]}]}").getButton().get(0).getKey());
        assertEquals("weixin", body(expect("POST", "/cgi-bin/menu/trymatch")).getString("user_id"));

        // In this reply sub_button is an object wrapping list, yet getSub_button() returns the
        // items directly, so the response unwraps list.
        GetCurrentSelfMenuInfoResponse self = call(new GetCurrentSelfMenuInfoRequest(), "{'is_menu_open':1,'selfmenu_info':{'button':[{'name':'菜单','sub_button':{'list':[{'type':'text','name':'文本','value':'hi'}]}}]}}");
        expect("GET", "/cgi-bin/get_current_selfmenu_info");
        // is_menu_open 1 is read through getIsMenuOpen as Integer 1.
        assertEquals(Integer.valueOf(1), self.getIsMenuOpen());
        assertEquals("hi", self.getSelfMenuInfo().getButton().get(0).getSub_button().get(0).getValue());
    }

    @Test
    public void users() throws Exception {
        GetUserInfoRequest info = new GetUserInfoRequest();
        info.setOpenid("o1");
        // openid and lang travel as query parameters of a GET, not in a body.
        info.setLang("zh_CN");
        assertEquals("张三", call(info, "{'subscribe':1,'openid':'o1','nickname':'张三','sex':1,'subscribe_time':1382694957,'groupid':0}").getUserInfo().getNickname());
        RecordedRequest recorded = expect("GET", "/cgi-bin/user/info");
        assertEquals("o1", recorded.getRequestUrl().queryParameter("openid"));
        assertEquals("zh_CN", recorded.getRequestUrl().queryParameter("lang"));

        GetUserInfoParam user = new GetUserInfoParam();
        user.setOpenid("o1");
        BatchGetUserInfoRequest batch = new BatchGetUserInfoRequest();
        // Batch lookup wraps each user in a GetUserInfoParam, and the list goes out as user_list.
        batch.setUser_list(Arrays.asList(user));
        // subscribe_time 1382694957 is read as a Long.
        assertEquals(Long.valueOf(1382694957), call(batch, "{'user_info_list':[{'openid':'o1','subscribe_time':1382694957}]}").getUser_info_list().get(0).getSubscribe_time());
        assertEquals("o1", body(expect("POST", "/cgi-bin/user/info/batchget")).getJSONArray("user_list").getJSONObject(0).getString("openid"));

        GetUserOpenidListRequest list = new GetUserOpenidListRequest();
        list.setNext_openid("o0");
        // The reply nests ids under data.openid, yet getOpenid() returns them as a flat list, so
        // the response unwraps data.
        GetUserOpenidListResponse openids = call(list, "{'total':2,'count':2,'data':{'openid':['o1','o2']},'next_openid':'o2'}");
        assertEquals(Arrays.asList("o1", "o2"), openids.getOpenid());
        assertEquals("o2", openids.getNext_openid());
        // next_openid is sent as a query parameter of the GET.
        assertEquals("o0", expect("GET", "/cgi-bin/user/get").getRequestUrl().queryParameter("next_openid"));

        UpdateUserMarkNameRequest remark = new UpdateUserMarkNameRequest();
        remark.setOpenid("o1");
        // The remark goes in the POST body, with its Chinese text unchanged.
        remark.setRemark("老张");
        call(remark, OK);
        assertEquals("老张", body(expect("POST", "/cgi-bin/user/info/updateremark")).getString("remark"));
    }

    @Test
    public void userGroups() throws Exception {
        CreateUserGroupRequest create = new CreateUserGroupRequest();
        // The name set directly on the request is nested under group in the body, as the assertion
        // below shows.
        create.setName("test");
        assertEquals(Integer.valueOf(107), call(create, "{'group':{'id':107,'name':'test'}}").getGroup().getId());
        assertEquals("test", body(expect("POST", "/cgi-bin/groups/create")).getJSONObject("group").getString("name"));

        // The list request is a GET; count 72 is read as an Integer.
        assertEquals(Integer.valueOf(72), call(new GetUserGroupListRequest(), "{'groups':[{'id':0,'name':'未分组','count':72}]}").getGroups().get(0).getCount());
        expect("GET", "/cgi-bin/groups/get");

        GetUserGroupByUserOpenIdRequest byOpenid = new GetUserGroupByUserOpenIdRequest();
        byOpenid.setOpenid("o1");
        // Looking up a user's group is a POST carrying openid; the reply's groupid 102 is read as
        // an Integer.
        assertEquals(Integer.valueOf(102), call(byOpenid, "{'groupid':102}").getGroupid());
        assertEquals("o1", body(expect("POST", "/cgi-bin/groups/getid")).getString("openid"));

        UserGroupParam group = new UserGroupParam();
        group.setId(108);
        group.setName("test2");
        UpdateUserGroupRequest update = new UpdateUserGroupRequest();
        // Update sends the whole UserGroupParam as the body's group object.
        update.setGroup(group);
        call(update, OK);
        assertEquals("test2", body(expect("POST", "/cgi-bin/groups/update")).getJSONObject("group").getString("name"));

        MoveUserToGroupRequest move = new MoveUserToGroupRequest();
        move.setOpenid("o1");
        // setToGroupid is sent as to_groupid, the body's snake_case name.
        move.setToGroupid(108);
        call(move, OK);
        assertEquals(108, body(expect("POST", "/cgi-bin/groups/members/update")).getIntValue("to_groupid"));

        MoveUserListToGroupRequest moveList = new MoveUserListToGroupRequest();
        // The openid list is sent as the JSON array openid_list, in the same order.
        moveList.setOpenidList(Arrays.asList("o1", "o2"));
        moveList.setToGroupid(108);
        call(moveList, OK);
        JSONObject body = body(expect("POST", "/cgi-bin/groups/members/batchupdate"));
        // fastjson's JSONArray is a List, so it compares equal to Arrays.asList holding the same
        // elements in the same order.
        assertEquals(Arrays.asList("o1", "o2"), body.getJSONArray("openid_list"));
        assertEquals(108, body.getIntValue("to_groupid"));

        DeleteUserGroupRequest delete = new DeleteUserGroupRequest();
        // setGroupid 108 is sent nested as group.id, not as a top-level field.
        delete.setGroupid(108);
        call(delete, OK);
        assertEquals(108, body(expect("POST", "/cgi-bin/groups/delete")).getJSONObject("group").getIntValue("id"));
    }

    @Test
    public void addPermanentMaterials() throws Exception {
        AddMaterialImageRequest image = new AddMaterialImageRequest();
        // FileItem supplies the part's filename, bytes and content type, all three of which are
        // checked in the multipart body below.
        image.setMedia(new FileItem("a.png", new byte[]{1, 2, 3}, "image/png"));
        AddMaterialImageResponse added = call(image, "{'media_id':'M1','url':'http://mmbiz/a.png'}");
        assertEquals("M1", added.getMedia_id());
        assertEquals("http://mmbiz/a.png", added.getUrl());
        RecordedRequest recorded = expect("POST", "/cgi-bin/material/add_material");
        // The material type is a query parameter set by the request class: image here, then thumb
        // and voice below.
        assertEquals("image", recorded.getRequestUrl().queryParameter("type"));
        // Uploads are multipart/form-data posts, with the file part named media.
        assertTrue(recorded.getHeader("Content-Type").startsWith("multipart/form-data"));
        String multipart = recorded.getBody().readUtf8();
        assertTrue(multipart, multipart.contains("name=\"media\"; filename=\"a.png\""));
        assertTrue(multipart, multipart.contains("Content-Type: image/png"));

        AddMaterialThumbRequest thumb = new AddMaterialThumbRequest();
        thumb.setMedia(new FileItem("t.jpg", new byte[]{1}, "image/jpeg"));
        assertEquals("M2", call(thumb, "{'media_id':'M2'}").getMedia_id());
        assertEquals("thumb", expect("POST", "/cgi-bin/material/add_material").getRequestUrl().queryParameter("type"));

        AddMaterialVoiceRequest voice = new AddMaterialVoiceRequest();
        voice.setMedia(new FileItem("v.mp3", new byte[]{1}, "audio/mpeg"));
        assertEquals("M3", call(voice, "{'media_id':'M3'}").getMedia_id());
        assertEquals("voice", expect("POST", "/cgi-bin/material/add_material").getRequestUrl().queryParameter("type"));

        AddMaterialVideoRequest video = new AddMaterialVideoRequest();
        // The trailing quote checks JSON escaping inside the description part.
        video.setTitle("标题\"");
        video.setIntroduction("介绍");
        video.setMedia(new FileItem("v.mp4", new byte[]{1}, "video/mp4"));
        assertEquals("M4", call(video, "{'media_id':'M4'}").getMedia_id());
        multipart = expect("POST", "/cgi-bin/material/add_material").getBody().readUtf8();
        // Video uploads add a description form part next to the media file.
        assertTrue(multipart, multipart.contains("name=\"description\""));
        // The description part is JSON text holding title and introduction, with the quote in the
        // title escaped as backslash-quote.
        assertTrue(multipart, multipart.contains("{\"title\":\"标题\\\"\",\"introduction\":\"介绍\"}"));
    }

    @Test
    public void newsMaterials() throws Exception {
        MaterialArticleParam article = new MaterialArticleParam();
        article.setTitle("标题");
        article.setThumb_media_id("T1");
        // show_cover_pic is an int flag, set to 1 here.
        article.setShow_cover_pic(1);
        article.setContent("<p>内容</p>");
        MaterialNewsParam news = new MaterialNewsParam();
        news.setArticles(Arrays.asList(article));
        AddNewsRequest add = new AddNewsRequest();
        add.setParam(news);
        assertEquals("N1", call(add, "{'media_id':'N1'}").getMedia_id());
        // add_news sends the articles list as a JSON array.
        assertEquals("T1", body(expect("POST", "/cgi-bin/material/add_news")).getJSONArray("articles").getJSONObject(0).getString("thumb_media_id"));

        UploadMaterialNewsRequest update = new UploadMaterialNewsRequest();
        update.setMedia_id("N1");
        update.setIndex(0);
        // update_news takes one article plus media_id and index.
        update.setArticle(article);
        call(update, OK);
        JSONObject body = body(expect("POST", "/cgi-bin/material/update_news"));
        assertEquals("N1", body.getString("media_id"));
        // Here articles is a single JSON object, not an array as in add_news.
        assertEquals("<p>内容</p>", body.getJSONObject("articles").getString("content"));

        // new char[20001] is 20001 '\0' characters, which replace turns into 20001 'a' characters;
        // the test queues no reply and expects the request's own check to reject it with errcode
        // 40035.
        article.setContent(new String(new char[20001]).replace('\0', 'a'));
        try {
            client.execute(add);
            fail();
        } catch (com.bralavan.common.sdk.support.exception.ApiRuleException e) {
            // The rule exception carries errcode 40035 as a string.
            assertEquals("40035", e.getErrcode());
        }
    }

    @Test
    public void getAndListMaterials() throws Exception {
        GetMaterialNewsRequest news = new GetMaterialNewsRequest();
        news.setMedia_id("N1");
        // Getting a news material is a POST whose body carries media_id; the reply's news_item
        // list is parsed into items with titles.
        assertEquals("标题", call(news, "{'news_item':[{'title':'标题','thumb_media_id':'T1','show_cover_pic':1,'url':'http://u'}]}").getNews_item().get(0).getTitle());
        assertEquals("N1", body(expect("POST", "/cgi-bin/material/get_material")).getString("media_id"));

        GetMaterialVideoRequest video = new GetMaterialVideoRequest();
        video.setMedia_id("V1");
        assertEquals("http://down", call(video, "{'title':'t','description':'d','down_url':'http://down'}").getDown_url());
        // Video material uses the same get_material path as news, and the reply's down_url is read
        // back.
        expect("POST", "/cgi-bin/material/get_material");

        // Four arbitrary bytes, served back to each stream request.
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2};
        // Image, thumb and voice downloads share one loop; setMedia_id is looked up by reflection
        // on each element's concrete class, since the list holds them as WeixinRequest.
        for (WeixinRequest<WeixinStreamResponse> request : Arrays.<WeixinRequest<WeixinStreamResponse>>asList(new GetMaterialImageRequest(), new GetMaterialThumbRequest(), new GetMaterialVoiceRequest())) {
            request.getClass().getMethod("setMedia_id", String.class).invoke(request, "I1");
            bytes("image/jpeg", picture);
            WeixinStreamResponse stream = client.execute(request);
            // The raw reply bytes come back unchanged in getData, and the filename comes from
            // Content-Disposition.
            assertArrayEquals(picture, stream.getData());
            assertEquals("pic.jpg", stream.getFilename());
            assertEquals("I1", body(expect("POST", "/cgi-bin/material/get_material")).getString("media_id"));
        }

        // Deleting a material posts its media_id in the body.
        DeleteMaterialRequest delete = new DeleteMaterialRequest();
        delete.setMedia_id("I1");
        call(delete, OK);
        assertEquals("I1", body(expect("POST", "/cgi-bin/material/del_material")).getString("media_id"));

        // Counting materials is a GET; image_count 3 is read as an Integer.
        GetMaterialCountResponse count = call(new GetMaterialCountRequest(), "{'voice_count':1,'video_count':2,'image_count':3,'news_count':4}");
        assertEquals(Integer.valueOf(3), count.getImage_count());
        expect("GET", "/cgi-bin/material/get_materialcount");

        // One reply is reused for the image, video and voice lists; its name field is exposed as
        // getOriginalFileName.
        String items = "{'total_count':9,'item_count':1,'item':[{'media_id':'I1','name':'a.png','update_time':1450000000}]}";
        GetMaterialImageListRequest images = new GetMaterialImageListRequest();
        images.setCount(1);
        assertEquals("a.png", call(images, items).getItem().get(0).getOriginalFileName());
        JSONObject body = body(expect("POST", "/cgi-bin/material/batchget_material"));
        // type comes from the request class: image, video, voice or news.
        assertEquals("image", body.getString("type"));
        assertEquals(0, body.getIntValue("offset"));
        GetMaterialVideoListRequest videos = new GetMaterialVideoListRequest();
        videos.setCount(1);
        assertEquals(Integer.valueOf(9), call(videos, items).getTotal_count());
        assertEquals("video", body(expect("POST", "/cgi-bin/material/batchget_material")).getString("type"));
        GetMaterialVoiceListRequest voices = new GetMaterialVoiceListRequest();
        voices.setCount(1);
        assertEquals("I1", call(voices, items).getItem().get(0).getMedia_id());
        assertEquals("voice", body(expect("POST", "/cgi-bin/material/batchget_material")).getString("type"));
        GetMaterialNewsListRequest newsList = new GetMaterialNewsListRequest();
        newsList.setCount(1);
        // News list items nest news_item under content, yet getNews_item is read on the item
        // directly, so the response unwraps content.
        GetMaterialNewsListResponse newsItems = call(newsList, "{'total_count':1,'item_count':1,'item':[{'media_id':'N1','content':{'news_item':[{'title':'标题'}]},'update_time':1}]}");
        assertEquals("标题", newsItems.getItem().get(0).getNews_item().get(0).getTitle());
        assertEquals("news", body(expect("POST", "/cgi-bin/material/batchget_material")).getString("type"));
    }

    @Test
    public void temporaryMedia() throws Exception {
        TempMediaUploadRequest upload = new TempMediaUploadRequest();
        // MediaType.image goes out as the type query parameter.
        upload.setType(MediaType.image);
        upload.setMedia(new FileItem("a.jpg", new byte[]{1}, "image/jpeg"));
        assertEquals("TM1", call(upload, "{'type':'image','media_id':'TM1','created_at':1380000000}").getMedia_id());
        assertEquals("image", expect("POST", "/cgi-bin/media/upload").getRequestUrl().queryParameter("type"));

        TempMediaGetRequest get = new TempMediaGetRequest();
        get.setMedia_id("TM1");
        bytes("image/jpeg", new byte[]{9, 8});
        // A temporary media download returns the raw bytes exactly as served.
        assertArrayEquals(new byte[]{9, 8}, client.execute(get).getData());
        // Unlike the permanent material downloads, media_id travels here as a query parameter on a
        // POST.
        assertEquals("TM1", expect("POST", "/cgi-bin/media/get").getRequestUrl().queryParameter("media_id"));

        ImageUploadForNewsRequest image = new ImageUploadForNewsRequest();
        image.setMedia(new FileItem("a.png", new byte[]{1}, "image/png"));
        assertEquals("http://mmbiz/x", call(image, "{'url':'http://mmbiz/x'}").getUrl());
        // The image for news content is sent as multipart, and the reply carries only a url.
        assertTrue(expect("POST", "/cgi-bin/media/uploadimg").getBody().readUtf8().contains("filename=\"a.png\""));
    }

    @Test
    public void customerServiceAccounts() throws Exception {
        // Both account lists are plain GETs; kf_id and status are read back from the first entry.
        assertEquals("kf2001", call(new GetKfListRequest(), "{'kf_list':[{'kf_account':'test1@test','kf_nick':'ntest1','kf_id':'kf2001'}]}").getKfList().get(0).getKf_id());
        expect("GET", "/cgi-bin/customservice/getkflist");
        assertEquals(Integer.valueOf(1), call(new GetKfOnlineListRequest(), "{'kf_online_list':[{'kf_account':'test1@test','status':1,'kf_id':'1001','auto_accept':0,'accepted_case':1}]}").getKfOnlineList().get(0).getStatus());
        expect("GET", "/cgi-bin/customservice/getonlinekflist");

        // One KfAccountParam serves add, update and delete; these three paths start with
        // /customservice rather than /cgi-bin.
        KfAccountParam account = new KfAccountParam();
        account.setKf_account("test1@test");
        account.setNickname("客服1");
        account.setPassword("pswmd5");
        KfAccountAddRequest add = new KfAccountAddRequest();
        add.setParam(account);
        call(add, OK);
        assertEquals("客服1", body(expect("POST", "/customservice/kfaccount/add")).getString("nickname"));
        KfAccountUpdateRequest update = new KfAccountUpdateRequest();
        update.setParam(account);
        call(update, OK);
        assertEquals("test1@test", body(expect("POST", "/customservice/kfaccount/update")).getString("kf_account"));
        KfAccountDelRequest delete = new KfAccountDelRequest();
        delete.setParam(account);
        call(delete, OK);
        assertEquals("test1@test", body(expect("POST", "/customservice/kfaccount/del")).getString("kf_account"));

        KfAccountUploadHeadImgRequest head = new KfAccountUploadHeadImgRequest();
        // kf_account is a query parameter here, while the head image goes as the multipart file.
        head.setKf_account("test1@test");
        head.setMedia(new FileItem("h.jpg", new byte[]{1}, "image/jpeg"));
        call(head, OK);
        assertEquals("test1@test", expect("POST", "/customservice/kfaccount/uploadheadimg").getRequestUrl().queryParameter("kf_account"));
    }

    @Test
    public void messages() throws Exception {
        VideoParam video = new VideoParam();
        video.setMedia_id("V");
        video.setThumb_media_id("T");
        MusicParam music = new MusicParam();
        music.setMusicurl("http://m");
        music.setHqmusicurl("http://hq");
        music.setThumb_media_id("T");
        ArticleParam article = new ArticleParam();
        article.setTitle("标题");
        article.setUrl("http://a");
        MpNewsParam mpnews = new MpNewsParam();
        mpnews.setMedia_id("N");
        // The CardExtParam fields are turned into a JSON string inside the card param, which is
        // checked at the end.
        CardExtParam ext = new CardExtParam();
        ext.setTimestamp("1400000000");
        ext.setSignature("sig");
        WxCardParam card = new WxCardParam();
        card.setCard_id("C");
        card.setCard_ext(ext);
        // One param per message kind, checked against checks pairwise by index.
        MessageCustomSendParam[] params = {new MessageCustomSendParam("o1", new TextParam("你好")), new MessageCustomSendParam("o1", new ImageParam("I")),
                new MessageCustomSendParam("o1", new VoiceParam("V")), new MessageCustomSendParam("o1", video), new MessageCustomSendParam("o1", music),
                new MessageCustomSendParam("o1", new NewsParam(Arrays.asList(article))), new MessageCustomSendParam("o1", mpnews), new MessageCustomSendParam("o1", card)};
        String[] checks = {"text.content=你好", "image.media_id=I", "voice.media_id=V", "video.thumb_media_id=T", "music.hqmusicurl=http://hq", null, "mpnews.media_id=N", "wxcard.card_id=C"};
        for (int i = 0; i < params.length; i++) {
            MessageCustomSendRequest send = new MessageCustomSendRequest();
            send.setParam(params[i]);
            call(send, OK);
            JSONObject body = body(expect("POST", "/cgi-bin/message/custom/send"));
            assertEquals("o1", body.getString("touser"));
            // msgtype in the body matches what the param reports through getMsgtype for that kind.
            assertEquals(params[i].getMsgtype(), body.getString("msgtype"));
            if (checks[i] != null) {
                String[] pathAndValue = checks[i].split("[.=]");
                assertEquals(pathAndValue[2], body.getJSONObject(pathAndValue[0]).getString(pathAndValue[1]));
            }
        }
        // getCard_ext returns card_ext as JSON text, so it is parsed here to find the signature.
        assertEquals("sig", com.alibaba.fastjson.JSON.parseObject(card.getCard_ext()).getString("signature"));

        TemplateDataMap_TM00980 data = new TemplateDataMap_TM00980();
        // MessageData pairs a value with a color, here #173177 for first.
        data.setFirst(new MessageData("您好", "#173177"));
        // A null color is accepted; only first carries one.
        data.setMoney(new MessageData("100元", null));
        data.setTime(new MessageData("2016-01-01", null));
        TemplateMessageSendParam template = new TemplateMessageSendParam();
        template.setTouser("o1");
        template.setTemplate_id("TM00980");
        template.setData(data);
        TemplateMessageSendRequest sendTemplate = new TemplateMessageSendRequest();
        sendTemplate.setParam(template);
        // The reply's msgid 200228332 is read as a Long.
        assertEquals(Long.valueOf(200228332), call(sendTemplate, "{'errcode':0,'errmsg':'ok','msgid':200228332}").getMsgid());
        JSONObject body = body(expect("POST", "/cgi-bin/message/template/send"));
        // Template fields go under data as objects holding value and color.
        assertEquals("#173177", body.getJSONObject("data").getJSONObject("first").getString("color"));
        assertEquals("100元", body.getJSONObject("data").getJSONObject("money").getString("value"));
        assertEquals("2016-01-01", body.getJSONObject("data").getJSONObject("time").getString("value"));

        GetCurrentAutoreplyInfoResponse autoreply = call(new GetCurrentAutoreplyInfoRequest(), "{'is_add_friend_reply_open':1,'is_autoreply_open':1,'add_friend_autoreply_info':{'type':'text','content':'感谢关注'},"
                + "'keyword_autoreply_info':{'list':[{'rule_name':'autoreply-news','reply_mode':'reply_all'}]}}");
        expect("GET", "/cgi-bin/get_current_autoreply_info");
        // Autoreply info is read by key using the reply's JSON names, for example content and
        // rule_name.
        assertEquals("感谢关注", autoreply.getAddFriendAutoreplyInfo().get("content"));
        assertEquals("autoreply-news", autoreply.getKeywordAutoreplyInfo().get(0).get("rule_name"));
    }

    @Test
    public void qrcodesAndOthers() throws Exception {
        // Temporary QR code with a Long scene id; expire_seconds 604800 is 7 × 24 × 3600, that is,
        // seven days.
        TemporaryQrcodeRequest temporary = new TemporaryQrcodeRequest();
        temporary.setScene_id(100001L);
        temporary.setExpire_seconds(604800);
        assertEquals(Integer.valueOf(604800), call(temporary, "{'ticket':'T1','expire_seconds':604800,'url':'http://weixin.qq.com/q/1'}").getExpire_seconds());
        JSONObject body = body(expect("POST", "/cgi-bin/qrcode/create"));
        // The request class chooses action_name: QR_SCENE here, and QR_LIMIT_SCENE and
        // QR_LIMIT_STR_SCENE for the permanent number and string kinds below.
        assertEquals("QR_SCENE", body.getString("action_name"));
        // scene_id sits two levels down, under action_info.scene.
        assertEquals(100001L, body.getJSONObject("action_info").getJSONObject("scene").getLongValue("scene_id"));

        PermanentQrcodeNumberSceneRequest number = new PermanentQrcodeNumberSceneRequest();
        // Permanent numeric scenes take an int scene id, 123 here.
        number.setScene_id(123);
        assertEquals("T2", call(number, "{'ticket':'T2','url':'http://weixin.qq.com/q/2'}").getTicket());
        body = body(expect("POST", "/cgi-bin/qrcode/create"));
        assertEquals("QR_LIMIT_SCENE", body.getString("action_name"));
        assertEquals(123, body.getJSONObject("action_info").getJSONObject("scene").getIntValue("scene_id"));

        PermanentQrcodeStringSceneRequest string = new PermanentQrcodeStringSceneRequest();
        // String scenes send scene_str in place of scene_id.
        string.setScene_str("abc");
        assertEquals("http://weixin.qq.com/q/3", call(string, "{'ticket':'T3','url':'http://weixin.qq.com/q/3'}").getUrl());
        body = body(expect("POST", "/cgi-bin/qrcode/create"));
        assertEquals("QR_LIMIT_STR_SCENE", body.getString("action_name"));
        assertEquals("abc", body.getJSONObject("action_info").getJSONObject("scene").getString("scene_str"));

        ShortUrlRequest shortUrl = new ShortUrlRequest();
        // The long URL goes in the body, and the reply's short_url is read back.
        shortUrl.setLong_url("http://example.com/long");
        assertEquals("http://w.url.cn/s/x", call(shortUrl, "{'errcode':0,'errmsg':'ok','short_url':'http://w.url.cn/s/x'}").getShort_url());
        body = body(expect("POST", "/cgi-bin/shorturl"));
        // The request adds action long2short itself; the test only sets long_url.
        assertEquals("long2short", body.getString("action"));

        assertEquals("JSAPI", call(new GetJsApiTicketRequest(), "{'errcode':0,'errmsg':'ok','ticket':'JSAPI','expires_in':7200}").getTicket());
        // The jsapi ticket request adds type=jsapi as a query parameter of a GET.
        assertEquals("jsapi", expect("GET", "/cgi-bin/ticket/getticket").getRequestUrl().queryParameter("type"));
    }
}
